// Stand-in for the runtime-permission library's PermissionFragment (XXPermissions style; not served): the fragment
// that receives the permission results.
package permissions;

import androidx.fragment.app.Fragment;

public class PermissionFragment extends Fragment {
}
