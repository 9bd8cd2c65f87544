package com.dalnolor.healthcare.womancalendar;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.dalnolor.healthcare.womancalendar.All_Activity.SetTempWeightUnitAct;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
@RunWith(RobolectricTestRunner.class)
public class AdsProbeTest {
    @Test public void probe() {
        System.out.println("PROBE before " + ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        Robolectric.buildActivity(SetTempWeightUnitAct.class).setup();
        System.out.println("PROBE after " + ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
    }
}
