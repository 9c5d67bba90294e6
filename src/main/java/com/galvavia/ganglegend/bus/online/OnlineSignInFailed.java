package com.galvavia.ganglegend.bus.online;

/** EventBus event: the Play Games sign-in failed. */
public class OnlineSignInFailed {
}
