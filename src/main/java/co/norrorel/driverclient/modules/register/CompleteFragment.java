/*
 * Fragment that only shows a static layout: it inflates its view from a fixed resource and adds no
 * state, arguments or listeners of its own.
 */
package co.norrorel.driverclient.modules.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.views.fragments.DefaultPresenterFragment;

public class CompleteFragment extends DefaultPresenterFragment {
    public CompleteFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty argument Bundle, so getArguments() later returns a Bundle rather than
     * null.
     */
    public static CompleteFragment newInstance() {
        CompleteFragment fragment = new CompleteFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_register_complete, container, false);
    }

}
