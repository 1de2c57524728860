/*
 * Stand-in for the data binding runtime (android.databinding; the registry serves only 1.3.1, whose
 * API the generated bindings here do not match): the component handed to bindings.
 */
package android.databinding;

public interface DataBindingComponent {
}
