// Stand-in for the shrunk name of fragment's DefaultSpecialEffectsController.AnimationInfo (internal).
package androidx.fragment.app;

public class h_2 extends i {
    public h_2(Runnable onComplete) {
        super(onComplete);
    }
}
