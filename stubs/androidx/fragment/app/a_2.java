// Stand-in for the shrunk name of androidx.fragment.app.BackStackRecord (a FragmentTransaction): hands on to
// a real transaction from FragmentManager.beginTransaction(). i = replace, h = remove, f = doAddOp,
// d(allowStateLoss) = commit / commitAllowingStateLoss, e = commitNowAllowingStateLoss,
// o = reordering allowed, b/c/d/e (fields) = enter/exit/popEnter/popExit animations of the following ops.
package androidx.fragment.app;

public final class a_2 {
    private final FragmentTransaction transaction;
    /** mReorderingAllowed: applied to the transaction when it is committed. */
    public boolean o;
    /** mEnterAnim, mExitAnim, mPopEnterAnim, mPopExitAnim: taken by each op added after they are set. */
    public int b;
    public int c;
    public int d;
    public int e;

    public a_2(FragmentManager manager) {
        this.transaction = manager.beginTransaction();
    }

    public final void i(int containerViewId, Fragment fragment) {
        applyAnimations();
        transaction.replace(containerViewId, fragment);
    }

    public final void h(Fragment fragment) {
        applyAnimations();
        transaction.remove(fragment);
    }

    /** doAddOp: opcmd 1 = add, 2 = replace, as in FragmentTransaction. */
    public final void f(int containerViewId, Fragment fragment, String tag, int opcmd) {
        applyAnimations();
        transaction.doAddOp(containerViewId, fragment, tag, opcmd);
    }

    public final int d(boolean allowStateLoss) {
        applyFlags();
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }

    public final void e() {
        applyFlags();
        transaction.commitNowAllowingStateLoss();
    }

    private void applyAnimations() {
        transaction.setCustomAnimations(b, c, d, e);
    }

    private void applyFlags() {
        if (o) {
            transaction.setReorderingAllowed(true);
        }
    }
}
