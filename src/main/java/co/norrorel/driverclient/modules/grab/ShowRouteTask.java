/*
 * Carries a drive route result and its code from the search callback. When run half a second
 * later, it hands them to showRoute with the presenter's order as read at that moment.
 */
package co.norrorel.driverclient.modules.grab;

import com.amap.api.services.route.DriveRouteResult;

class ShowRouteTask implements Runnable {
	final GrabOrderPresenter presenter;
	final DriveRouteResult routeResult;
	final int resultCode;

	ShowRouteTask(GrabOrderPresenter presenter, DriveRouteResult routeResult, int resultCode) {
		this.presenter = presenter;
		this.routeResult = routeResult;
		this.resultCode = resultCode;
	}

	@Override
	public void run() {
		presenter.view.showRoute(presenter.order, routeResult, resultCode);
	}
}
