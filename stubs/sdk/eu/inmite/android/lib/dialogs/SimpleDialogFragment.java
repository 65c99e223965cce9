// Stand-in for android-styled-dialogs' SimpleDialogFragment (eu.inmite.android.lib.dialogs, not
// obtainable here): the base com.android.update.Dialog extends; it builds the whole dialog itself.
package eu.inmite.android.lib.dialogs;

public abstract class SimpleDialogFragment extends BaseDialogFragment {
}
