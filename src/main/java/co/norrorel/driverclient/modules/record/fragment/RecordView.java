/*
 * Defines what RecordPresenter needs from a record page: error, summary, title, record list and
 * load-more control, on top of ArgumentsView, whose getArguments supplies the record type.
 */
package co.norrorel.driverclient.modules.record.fragment;

import co.norrorel.driverclient.models.OrderStats;

import java.util.ArrayList;

import co.norrorel.presenter.view.ArgumentsView;

public interface RecordView extends ArgumentsView {
    void showError();

    void showSummary(OrderStats summary);

    void showTitle(String title);

    void showRecords(ArrayList<Object> items);

    void setLoadMoreEnabled(boolean enabled);
}
