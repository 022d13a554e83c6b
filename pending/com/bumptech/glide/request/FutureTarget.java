/*
 * Combines a waitable result with a Glide load target, so one object can receive load callbacks
 * and also be waited on for the finished resource. Each Target callback is redeclared here with
 * nullability annotations. Callers pass non-null for the size callback and the ready resource,
 * while the request and placeholder drawables may be null.
 */
package com.bumptech.glide.request;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.concurrent.Future;

/**
 * R is the resource type a caller waits on through Future and receives in onResourceReady.
 */
public interface FutureTarget<R> extends Future<R>, Target<R> {
    @Override // com.bumptech.glide.request.target.Target
    @Nullable
    Request getRequest();

    @Override // com.bumptech.glide.request.target.Target
    void getSize(@NonNull SizeReadyCallback sizeReadyCallback);

    @Override // com.bumptech.glide.request.target.Target
    void onDestroy();

    @Override // com.bumptech.glide.request.target.Target
    void onLoadCleared(@Nullable Drawable drawable);

    @Override // com.bumptech.glide.request.target.Target
    void onLoadFailed(@Nullable Drawable drawable);

    @Override // com.bumptech.glide.request.target.Target
    void onLoadStarted(@Nullable Drawable drawable);

    @Override // com.bumptech.glide.request.target.Target
    void onResourceReady(@NonNull R r, @Nullable Transition<? super R> transition);

    @Override // com.bumptech.glide.request.target.Target, com.bumptech.glide.manager.LifecycleListener
    void onStart();

    @Override // com.bumptech.glide.request.target.Target, com.bumptech.glide.manager.LifecycleListener
    void onStop();

    @Override // com.bumptech.glide.request.target.Target
    void setRequest(@Nullable Request request);
}
