/*
 * Immutable carrier of one sub-bending's ids, display names, colors and route upgrade names.
 */
package net.zalrero.elements;

public record SubBendingType(
    String id,
    String parentElementName,
    String elementName,
    String translationKey,
    int primaryColor,
    int secondaryColor,
    String[] routeUpgradeNames
) {
}
