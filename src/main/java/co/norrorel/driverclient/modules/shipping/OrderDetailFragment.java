/*
 * Shows a single order in an OrderDetailView. The order arrives in the arguments bundle under
 * "extra.order.Parcelable" and is read in onCreate. It is drawn once the layout has been inflated.
 * Later updates come through showOrder, which the activity's posted tasks call.
 */
package co.norrorel.driverclient.modules.shipping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.utils.LogUtils;
import co.norrorel.driverclient.views.fragments.DefaultPresenterFragment;
import co.norrorel.driverclient.views.views.OrderDetailView;

public class OrderDetailFragment extends DefaultPresenterFragment{

    OrderDetailView detailView;
    Order order;

    /**
     * Use this factory so the order is kept in the arguments bundle, which the framework restores
     * when it recreates the fragment and which onCreate reads back.
     */
    public static OrderDetailFragment newInstance(Order orderIn) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra.order.Parcelable", orderIn);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        order = getArguments().getParcelable("extra.order.Parcelable");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_order_detail, container, false);
        detailView = (OrderDetailView) rootView.findViewById(R.id.order_detail);
        detailView.setData(order);

        return rootView;
    }

    /**
     * Redraws the view with a new order. Any exception is logged rather than thrown, for example
     * when detailView is still null because onCreateView has not run yet.
     */
    public void showOrder(Order orderIn) {
        try {
            detailView.setData(orderIn);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
