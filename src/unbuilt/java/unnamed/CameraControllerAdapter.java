/*
 * Adapts one CameraController to the Function interface, running a torch, linear-zoom or
 * zoom-ratio call chosen by operation, and as a rotation listener passes each new rotation to
 * CameraController.b together with the controller.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.camera.view.CameraController;
import androidx.camera.view.RotationProvider;

public final class CameraControllerAdapter implements Function, RotationProvider.Listener {
    // 0: torch, 1: linear zoom, otherwise zoom ratio
    public final /* synthetic */ int operation;
    public final /* synthetic */ CameraController controller;

    public /* synthetic */ CameraControllerAdapter(CameraController cameraController, int i) {
        this.operation = i;
        this.controller = cameraController;
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object o) {
        // The argument must be a Boolean for case 0 and a Float otherwise, or the cast throws; any
        // operation other than 0 or 1 sets the zoom ratio.
        switch (this.operation) {
            case 0:
                return this.controller.enableTorch(((Boolean) o).booleanValue());
            case 1:
                return this.controller.setLinearZoom(((Float) o).floatValue());
            default:
                return this.controller.setZoomRatio(((Float) o).floatValue());
        }
    }

    @Override // androidx.camera.view.RotationProvider.Listener
    public void onRotationChanged(int i) {
        CameraController.b(this.controller, i);
    }
}
