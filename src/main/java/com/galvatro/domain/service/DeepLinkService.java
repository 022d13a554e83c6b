/*
 * A single-method contract that takes a Context and a clearTop flag. Implementations decide how
 * the link is opened.
 */
package com.galvatro.domain.service;

import android.content.Context;

public interface DeepLinkService {
    void openDeepLink(Context context, boolean clearTop);
}
