/*
 * Keeps the application instance in a static field at creation, so helpers that get no Context can
 * reach one, and builds a User from a given Context.
 */
package app;

import android.content.Context;

import jib.app.MApplication;
import jib.users.User;

public class App extends MApplication {

    private static Context sContext;

    @Override public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    /** The application context, for helpers that get none (set in onCreate). */
    public static Context getContext() { return sContext; }

    public static User getCurrentUser(Context pContext) { return new User(pContext); }
}
