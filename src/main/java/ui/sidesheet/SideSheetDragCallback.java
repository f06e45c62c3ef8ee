/*
 * Gives a SideSheetBehavior side-specific geometry so one behavior can drive a sheet on either
 * edge; every method switches on edge and reads the behavior's fields m, n, o, l and k. d() maps a
 * left coordinate between the bounds r() and q(), and D(), E(), L() and z() answer yes-or-no
 * questions about position and velocity. Q(), R(), c() and p() touch only the margin on the
 * matching side.
 */
package ui.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

// Edge 0 handles a sheet attached to the left side, any other value a sheet on the right.
public final class SideSheetDragCallback extends android.support.v4.media.session.b_2 {

    public final int edge;

    public final SideSheetBehavior sheetBehavior;

    public SideSheetDragCallback(SideSheetBehavior sideSheetBehavior, int i) {
        this.edge = i;
        this.sheetBehavior = sideSheetBehavior;
    }

    @Override
    public final boolean D(View child) {
        switch (this.edge) {
            case 0:
                // Compares the child's right with half of q() minus r(); for example, q() 300 and
                // r() -40 give 170, so a right of 150 returns true. The other edge compares its
                // left with half of q() plus m.
                return child.getRight() < (q() - r()) / 2;
            default:
                SideSheetBehavior sideSheetBehavior2 = this.sheetBehavior;
                int left = child.getLeft();
                int gOffset2 = sideSheetBehavior2.m;
                return left > (q() + gOffset2) / 2;
        }
    }

    @Override
    public final boolean E(float xVelocity, float yVelocity) {
        switch (this.edge) {
            case 0:
                // Both edges use the same test: the first value's magnitude must exceed both the
                // second's and 500. So (600, 200) passes, while (400, 100) and (600, 700) do not.
                if (Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500) {
                    return true;
                }
                return false;
            default:
                if (Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final boolean L(View child, float yvel) {
        switch (this.edge) {
            case 0:
                SideSheetBehavior sideSheetBehavior = this.sheetBehavior;
                // Adds k times yvel to the child's left (its right on the other edge) and returns
                // true when the result lies more than 0.5 from zero. For example, left 10, k 0.1
                // and yvel -100 give 0, which returns false.
                float strairPosition = child.getLeft() + (sideSheetBehavior.k * yvel);
                sideSheetBehavior.getClass();
                return Math.abs(strairPosition) > 0.5f;
            default:
                SideSheetBehavior sideSheetBehavior2 = this.sheetBehavior;
                float fAbs = Math.abs((sideSheetBehavior2.k * yvel) + child.getRight());
                sideSheetBehavior2.getClass();
                return fAbs > 0.5f;
        }
    }

    @Override
    public final void Q(ViewGroup.MarginLayoutParams mlp, int margin) {
        switch (this.edge) {
            case 0:
                mlp.leftMargin = margin;
                break;
            default:
                mlp.rightMargin = margin;
                break;
        }
    }

    @Override
    public final void R(ViewGroup.MarginLayoutParams mlp, int left, int maxMargin) {
        switch (this.edge) {
            case 0:
                SideSheetBehavior sideSheetBehavior = this.sheetBehavior;
                // Margins change only when left is at most m. The left edge then takes maxMargin
                // as given, while the right edge uses m minus left; for example, m 1080 and left
                // 900 give 180.
                if (left <= sideSheetBehavior.m) {
                    mlp.leftMargin = maxMargin;
                }
                break;
            default:
                SideSheetBehavior sideSheetBehavior2 = this.sheetBehavior;
                int i = sideSheetBehavior2.m;
                if (left <= i) {
                    mlp.rightMargin = i - left;
                }
                break;
        }
    }

    @Override
    public final int c(ViewGroup.MarginLayoutParams mlp) {
        switch (this.edge) {
            case 0:
                // c() and p() both return the margin on the active side.
                return mlp.leftMargin;
            default:
                return mlp.rightMargin;
        }
    }

    @Override
    public final float d(int left) {
        switch (this.edge) {
            case 0:
                float slidePosition = r();
                // Maps left linearly so that r() gives 0 and q() gives 1 on both edges. For
                // example, on the right with m 1080 and q() 780, a left of 930 gives 150 / 300 =
                // 0.5. When the two bounds are equal, the float division yields infinity or NaN
                // instead of throwing.
                return (left - slidePosition) / (q() - slidePosition);
            default:
                SideSheetBehavior sideSheetBehavior = this.sheetBehavior;
                float fOffset = sideSheetBehavior.m;
                return (fOffset - left) / (fOffset - q());
        }
    }

    @Override
    public final int p(ViewGroup.MarginLayoutParams mlp) {
        switch (this.edge) {
            case 0:
                return mlp.leftMargin;
            default:
                return mlp.rightMargin;
        }
    }

    @Override
    public final int q() {
        switch (this.edge) {
            case 0:
                SideSheetBehavior sideSheetBehavior = this.sheetBehavior;
                // Clamped so the bound is never negative; on the right, m 1080, l 300 and o 16
                // give 764.
                return Math.max(0, sideSheetBehavior.n + sideSheetBehavior.o);
            default:
                SideSheetBehavior sideSheetBehavior2 = this.sheetBehavior;
                return Math.max(0, sideSheetBehavior2.m - sideSheetBehavior2.l - sideSheetBehavior2.o);
        }
    }

    @Override
    public final int r() {
        switch (this.edge) {
            case 0:
                SideSheetBehavior sideSheetBehavior = this.sheetBehavior;
                // On the left this is negative l minus o; on the right it is m itself, the same
                // value the right-side d() uses.
                return (-sideSheetBehavior.l) - sideSheetBehavior.o;
            default:
                return this.sheetBehavior.m;
        }
    }

    @Override
    public final int s() {
        switch (this.edge) {
            case 0:
                return this.sheetBehavior.o;
            default:
                return this.sheetBehavior.m;
        }
    }

    @Override
    public final int t() {
        switch (this.edge) {
            case 0:
                return -this.sheetBehavior.l;
            default:
                // On the right t() reuses q(), so it is clamped the same way.
                return q();
        }
    }

    @Override
    public final int u(View child) {
        switch (this.edge) {
            case 0:
                // Adds o to the child's right on the left edge and subtracts o from its left on
                // the right; for example, right 300 and o 16 give 316.
                return child.getRight() + this.sheetBehavior.o;
            default:
                return child.getLeft() - this.sheetBehavior.o;
        }
    }

    @Override
    public final int v(CoordinatorLayout coordinatorLayout) {
        switch (this.edge) {
            case 0:
                return coordinatorLayout.getLeft();
            default:
                return coordinatorLayout.getRight();
        }
    }

    @Override
    public final int x() {
        switch (this.edge) {
            case 0:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public final boolean z(float xVel) {
        switch (this.edge) {
            case 0:
                // A sign test only: any positive velocity counts on the left and any negative one
                // on the right, so zero is false for both.
                return xVel > 0.0f;
            default:
                return xVel < 0.0f;
        }
    }
}
