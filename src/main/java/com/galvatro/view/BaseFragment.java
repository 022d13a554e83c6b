package com.galvatro.view;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.galvatro.di.HasComponent;

/**
 * Base {@link Fragment} of the app's screens: reaches the hosting activity's component and shows
 * short messages.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The component of the hosting activity, which must implement {@link HasComponent} for it.
     */
    @SuppressWarnings("unchecked")
    protected <C> C getComponent(Class<C> componentType) {
        return componentType.cast(((HasComponent<C>) getActivity()).getComponent());
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void displayMessage(String message) {
        showToast(message);
    }

    public void showErrorMessage(String message) {
        showToast(message);
    }

    /**
     * Shows the message as a short toast; nothing is shown once the fragment has left its
     * activity.
     */
    public void showToast(String message) {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
