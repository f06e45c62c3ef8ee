// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served here): empty, as generated without binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
