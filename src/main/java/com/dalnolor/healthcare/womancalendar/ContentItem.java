package com.dalnolor.healthcare.womancalendar;

import java.util.List;

/** Part of a drawn shape; told which contents come before and after it. */
public interface ContentItem {
    void setContents(List<ContentItem> contentsBefore, List<ContentItem> contentsAfter);
}
