package app.adapter;

/* A pending permission-gated action: openChooser() asks for the permissions and then runs it; onCancelled() answers the caller when it is given up. */
public interface PermissionRequest {
    void openChooser();

    void onCancelled();
}
