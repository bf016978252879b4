/* Stands in for the native diagnostic engine (which this machine lacks): one screen of the engine, i.e. an object of
   the delegate class registered for a UI kind, created by name and driven through its Init/Add/Set/Show/getters. */
package standin.engine;

/** A delegate object the engine created: JniInit(pointer) at creation, destructor() at close. */
final class Page {
    // The result codes and flags the engine and the Java side agree on (UIConfig).
    static final long ID_OK = 0;
    static final long ID_YES = 0;
    static final long ID_NO = 1;
    static final long ID_READAGAIN = 1;
    static final long ID_BACK = -1;
    static final long ID_NOTHING = -2;
    static final long BT_USER = 0x1000;
    static final long TEXT_STYLE_CENTER = 1;
    static final long MB_STYLE_OK = 0x01;
    static final long MB_STYLE_YES_NO = 0x04;
    static final long MB_STYLE_OK_CANCEL = 0x08;

    /** Pause between two Show() polls of a page that does not block (Show itself sleeps 10 ms). */
    static final long POLL_MS = 40;

    final String kind;
    final Object ui;
    private final long pointer;

    private Page(String kind, Object ui) {
        this.kind = kind;
        this.ui = ui;
        this.pointer = DiagEngine.handle(ui);
        Ref.call(ui, "JniInit", pointer);
    }

    static boolean registered(String kind) {
        return DiagEngine.delegateClass(kind) != null;
    }

    /** A new object of the class registered for kind (UIManagerAndroid.register + kind). */
    static Page open(String kind) {
        String className = DiagEngine.delegateClass(kind);
        if (className == null) {
            throw new Ref.CallException("no delegate registered for " + kind, null);
        }
        return new Page(kind, Ref.create(className));
    }

    Object call(String method, Object... args) {
        return Ref.call(ui, method, args);
    }

    /** Calls the member only if this delegate has it (optional members differ between delegate generations). */
    void callIf(String method, Object... args) {
        if (Ref.has(ui, method, args.length)) {
            Ref.call(ui, method, args);
        }
    }

    long getLong(String method, Object... args) {
        return Ref.callLong(ui, method, args);
    }

    String getString(String method, Object... args) {
        return Ref.callString(ui, method, args);
    }

    /** Show(): blocks until the user acts on a blocking page; ID_NOTHING from a polling page with no answer yet. */
    long show() {
        if (DiagEngine.stopRequested()) {
            return ID_BACK;
        }
        return Ref.callLong(ui, "Show");
    }

    /** Shows a polling page until it answers, running tick (if any) every tickMs while waiting. */
    long poll(Runnable tick, long tickMs) {
        long next = 0;
        while (true) {
            if (tick != null && System.currentTimeMillis() >= next) {
                tick.run();
                next = System.currentTimeMillis() + tickMs;
            }
            long r = show();
            if (r != ID_NOTHING) {
                return r;
            }
            sleep(POLL_MS);
        }
    }

    void close() {
        try {
            Ref.call(ui, "destructor");
        } finally {
            DiagEngine.release(pointer);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---- message boxes ----------------------------------------------------------------------------------------------

    /** A blocking message box with the buttons of style; the button the user pressed. */
    static long box(String title, String text, long style) {
        return box("", title, text, style);
    }

    /** The same with an icon (the quick form that names one), when icon is not empty. */
    static long box(String icon, String title, String text, long style) {
        Page b = open("UIMessageBox");
        try {
            if (icon.isEmpty()) {
                b.call("InitQuick", title, text, style, TEXT_STYLE_CENTER);
            } else {
                b.call("InitQuick", icon, title, text, style, TEXT_STYLE_CENTER);
            }
            return b.show();
        } finally {
            b.close();
        }
    }

    static boolean ask(String title, String text) {
        return box(title, text, MB_STYLE_YES_NO) == ID_YES;
    }

    static void inform(String title, String text) {
        box(title, text, MB_STYLE_OK);
    }

    /**
     * A progress box walking through steps over about durationMs; false when the user cancelled it (or the session
     * is stopping).
     */
    static boolean progress(String title, java.util.List<String> steps, long durationMs) {
        Page b = open("UIMessageBox");
        try {
            int n = Math.max(steps.size(), 1);
            b.call("Init", title, 100L, steps.isEmpty() ? "" : steps.get(0));
            for (int p = 0; p <= 100; p += 5) {
                int step = Math.min(n - 1, p * n / 101);
                if (!steps.isEmpty()) {
                    b.call("SetText", steps.get(step));
                }
                b.call("SetProgressIpos", (long) p);
                long r = b.show();
                if (r == ID_BACK || DiagEngine.stopRequested()) {
                    return false;
                }
                sleep(durationMs / 20);
            }
            return true;
        } finally {
            b.close();
        }
    }
}
