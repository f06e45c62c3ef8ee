// Stand-in for the shrunk name of fragment's DefaultSpecialEffectsController.SpecialEffectsInfo (internal): a = completeSpecialEffect.
package androidx.fragment.app;

public class i {
    private final Runnable onComplete;

    public i(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    /** completeSpecialEffect() */
    public void a() {
        if (onComplete != null) {
            onComplete.run();
        }
    }
}
