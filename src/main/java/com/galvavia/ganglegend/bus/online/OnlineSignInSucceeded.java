package com.galvavia.ganglegend.bus.online;

/** EventBus event: the Play Games sign-in succeeded. */
public class OnlineSignInSucceeded {
}
