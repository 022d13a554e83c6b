/*
 * Serializable wrapper that places the channel settings under the channel key.
 */
package com.galvatro.model;

import java.io.Serializable;

public class CreateOrEditChannelParameters implements Serializable {

    public InnerChannelCreationParameters channel;
}
