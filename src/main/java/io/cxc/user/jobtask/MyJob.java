/*
 * Queued job that posts a ShowMarkerEvent to the default EventBus when it runs, carrying the index
 * given at construction. Its Params make the job persistent, dependent on the network and grouped
 * with others, and a failed run is retried with exponential backoff.
 */
package io.cxc.user.jobtask;

import android.support.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import io.cxc.user.entity.event.ShowMarkerEvent;

import org.greenrobot.eventbus.EventBus;

public class MyJob extends Job {
    private int index;
    String tag = "Myjob";
    int priority;

    public MyJob(int index) {
        super(createParams());
        this.index = index;

        priority = 5;
    }

    private static Params createParams() {
        Params params = new Params(1);
        params.persist();
        params.requireNetwork();
        // Jobs that share this group id run one at a time in the job queue.
        params.groupBy("666");
        return params;

    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // Builds a ShowMarkerEvent with this job's index and hands it to EventBus.getDefault().post.
        ShowMarkerEvent showMarkerEvent = new ShowMarkerEvent();
        showMarkerEvent.setIndex(index);
        EventBus.getDefault().post(showMarkerEvent);

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // The delay doubles with each run, starting from 10 ms: run 1 waits 10 ms and run 3 waits
        // 40 ms.
        return RetryConstraint.createExponentialBackoff(runCount, 10L);
    }

    @Override
    protected void onCancel(int poollCount, @Nullable Throwable throwable) {
    }
}
