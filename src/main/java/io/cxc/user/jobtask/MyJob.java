package io.cxc.user.jobtask;

import android.support.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.w;
import com.birbit.android.jobqueue.y;

import io.cxc.user.entity.event.ShowMarkerEvent;

import org.greenrobot.eventbus.e;

public class MyJob extends Job {
    private int index;
    String tag = "Myjob";
    int priority;

    /**
     * The index is carried into the ShowMarkerEvent posted when the job runs, so each job reports
     * only its own index.
     */
    public MyJob(int index) {
        super(createParams());
        this.index = index;

        priority = 5;
    }

    private static w createParams() {
        w params = new w(1);
        params.h();
        params.i();
        params.a("666");
        return params;

    }

    @Override
    public void j() {
    }

    @Override
    public void k() throws Throwable {
        // Builds a ShowMarkerEvent with this job's index and hands it to e.a().b.
        ShowMarkerEvent showMarkerEvent = new ShowMarkerEvent();
        showMarkerEvent.setIndex(index);
        e.a().b(showMarkerEvent);

    }

    @Override
    protected y a(Throwable throwable, int runCount, int maxRunCount) {
        // Gives the same answer for every failure. Only runCount and a fixed 10 are used; the
        // throwable and maxRunCount are ignored.
        return y.a(runCount, 10L);
    }

    @Override
    protected void a(int poollCount, @Nullable Throwable throwable) {
    }
}
