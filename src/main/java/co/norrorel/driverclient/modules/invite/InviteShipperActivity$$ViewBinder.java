/*
 * Implements ButterKnife's ViewBinder for the invite activity by building an InviteShipperBinding,
 * which does the view lookups and serves as the returned Unbinder.
 */
package co.norrorel.driverclient.modules.invite;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class InviteShipperActivity$$ViewBinder<T extends InviteShipperActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InviteShipperBinding<>(target, finder, source);
    }
}
