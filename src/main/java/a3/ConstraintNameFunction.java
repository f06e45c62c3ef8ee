package a3;

import S7.Function1;

import T7.Intrinsics;
import T7.Lambda;

import b3.Constraint;

public final class ConstraintNameFunction extends Lambda implements Function1 {
    public static final ConstraintNameFunction INSTANCE = new ConstraintNameFunction(1);

    public ConstraintNameFunction(int arity) {
        super(arity);
    }

    @Override // S7.Function1
    public final Object invoke(Object obj) {
        Constraint constraint = (Constraint) obj;
        Intrinsics.checkNotNullParameter(constraint, "it");
        return constraint.getClass().getSimpleName();
    }
}
