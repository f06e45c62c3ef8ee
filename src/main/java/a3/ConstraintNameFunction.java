/*
 * Maps a ConstraintController to the simple name of its runtime class, exposed as a Kotlin
 * one-argument function through the shared INSTANCE.
 */
package a3;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.state.ConstraintController;

public final class ConstraintNameFunction extends Lambda implements Function1 {
    public static final ConstraintNameFunction INSTANCE = new ConstraintNameFunction(1);

    public ConstraintNameFunction(int arity) {
        super(arity);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ConstraintController constraint = (ConstraintController) obj;
        // A null argument makes this check throw before getClass is reached.
        Intrinsics.checkNotNullParameter(constraint, "it");
        return constraint.getClass().getSimpleName();
    }
}
