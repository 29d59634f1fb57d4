/*
 * Empty class with no fields or methods.
 */
package co.norrorel.driverclient.modules.citypicker;

public class CityPickerPlaceholder {
}
