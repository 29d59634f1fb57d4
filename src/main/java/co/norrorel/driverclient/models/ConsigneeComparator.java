/*
 * Sorts consignees ascending by getConsigneeOrder, so lower order values come first.
 */
package co.norrorel.driverclient.models;

import java.util.Comparator;

final class ConsigneeComparator implements Comparator<Consignee> {
    @Override
    public int compare(Consignee lhs, Consignee rhs) {
        return lhs.getConsigneeOrder() - rhs.getConsigneeOrder();
    }
}
