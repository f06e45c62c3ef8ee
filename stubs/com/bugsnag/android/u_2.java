// Stand-in for the shrunk name of Bugsnag's configuration (error reporting SDK, not served here): the mutable
// Configuration a kind 21 ComponentHolder holds (new u_2(apiKey)), which the kind 29 constructor fills in and
// freezes into reporting.ConfigSnapshot. EventAction kind 10 only casts to it. Fields: a apiKey, h releaseStage,
// g versionCode, f appVersion, q appType, r logger, s delivery, t endpoints, o enabledErrorTypes, D projectPackages.
package com.bugsnag.android;

public class u_2 {
    // Fields of the mutable configuration (Bugsnag's ConfigInternal) that ComponentHolder's kinds 21/29 read.
    public String a;
    public U_2 t;
    public String h;
    public J0_2 r;
    public Integer g;
    public java.util.Set<String> D = new java.util.HashSet<>();
    public B_2 s;
    public boolean p = true;
    public Y_2 o = new Y_2(true, true, true, true);
    public boolean m = true;
    public J1_2 i = new J1_2();
    public java.util.Set<String> A = new java.util.HashSet<>();
    public java.util.Set<String> B;
    public java.util.Set<String> C = new java.util.HashSet<>();
    public String f;
    public String q = "android";
    public boolean j = true;
    public boolean k;
    public long l = 5000L;
    public int u = 100;
    public int v = 32;
    public int w = 128;
    public int x = 200;
    public int y = 10000;
    public int z = 10000;
    public Object n;
    public Object E;
    public Plugins d = new Plugins();

    public u_2() {
    }

    public u_2(String apiKey) {
        this.a = apiKey;
    }

    /** d.a.b.a: the set of names held by the configuration's plugin/feature-flag store. */
    public static class Plugins {
        public Store a = new Store();
    }

    public static class Store {
        public Names b = new Names();
    }

    public static class Names {
        public java.util.Set<String> a = new java.util.HashSet<>();
    }
}
