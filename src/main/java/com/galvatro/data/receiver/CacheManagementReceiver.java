/*
 * Broadcast receiver that, on any received intent, writes the sizes and some contents of the
 * static in-memory caches to the debug log. It only reads the caches and changes nothing in them.
 */
package com.galvatro.data.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvatro.data.cache.impl.InMemoryCacheImpl;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import timber.log.Timber;

@Instrumented
public class CacheManagementReceiver extends BroadcastReceiver {

    public void logCacheContents() {
        try {
            Timber.d("Users: " + InMemoryCacheImpl.sessionUserCache.size());
            Timber.d("Smartbites: " + InMemoryCacheImpl.cardCache.size());
            Timber.d("Number of Smartbites (Comment): " + InMemoryCacheImpl.commentCache.size());

            // Keys come from snapshot(); each cached user is then looked up again by key and
            // logged as pretty-printed JSON.
            Set<Integer> userKeys = InMemoryCacheImpl.sessionUserCache.snapshot().keySet();
            for (Integer e : userKeys) {
                Timber.d("LoggedIn users list ==>> ");
                final Gson gson = new GsonBuilder().setPrettyPrinting().create();
                Object user = InMemoryCacheImpl.sessionUserCache.get(e);
                Timber.d(gson instanceof Gson ? GsonInstrumentation.toJson(gson, user) : gson.toJson(user));
            }
            Map keys = InMemoryCacheImpl.commentCache.snapshot();
            for (String smartbiteKey : (Set<String>) keys.keySet()) {
                // Each comment-cache value is cast to TreeMap; any other type throws, the catch
                // below logs the message, and the forum post count is then never logged.
                Timber.d("Smartbite ID: " + smartbiteKey + "   Has Comments: " + ((TreeMap) keys.get(smartbiteKey)).size());
            }
            Timber.d("Forum Posts: " + InMemoryCacheImpl.forumPostCache.size());
        } catch (Exception e) {
            Timber.e("Exception Caught " +e.getMessage());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is logged but not checked, so every delivered broadcast triggers the same
        // cache logging.
        final String action = intent.getAction();
        Timber.d("Cache Management Receiver - onReceive");
        Timber.d("ACTION: " + action);
        logCacheContents();
    }

}
