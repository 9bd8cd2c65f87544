package com.dalnolor.healthcare.womancalendar;

import java.util.ArrayList;

/** Queries over the dependency table, by work spec id. */
public interface DependencyDaoBase {
    ArrayList getPrerequisites(String id);

    boolean hasUnfinishedPrerequisites(String id);
}
