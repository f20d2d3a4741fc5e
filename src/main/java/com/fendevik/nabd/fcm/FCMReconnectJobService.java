package com.fendevik.nabd.fcm;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

/**
 * Runs once the network is there and hands the registration to RegistrationJobIntentService.
 */
public class FCMReconnectJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        Intent registrationIntent = new Intent(this, RegistrationJobIntentService.class);
        registrationIntent.putExtra("intentTrigger", "FCMReconnect");
        RegistrationJobIntentService.enqueue(this, registrationIntent);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
