/*
 * Grants or revokes a sub-bending element for a player's bender and reports the outcome as a
 * Result instead of sending messages. Both methods look up the sub-bending and its parent by the
 * names the SubBendingType gives. They check conditions in a fixed order and change the bender
 * only in the success case. Callers turn the Status into feedback, using the bender and parent
 * carried in the Result.
 */
package net.zalrero.integration;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Element;

import java.util.Locale;
import java.util.stream.Collectors;

import net.zalrero.elements.SubBendingType;
import net.minecraft.class_3222;

public final class SubBendingUnlocks {
	private SubBendingUnlocks() {
	}

	public static Result grant(class_3222 player, SubBendingType type) {
		Bender bender = Bender.getBender(player);
		Element parent = Element.getElement(type.parentElementName());
		Element subBending = Element.getElement(type.elementName());

		// This is checked before the parent, so an unregistered sub-bending reports NOT_REGISTERED
		// even for a player who lacks the parent.
		if (isNone(subBending)) {
			return new Result(Status.NOT_REGISTERED, bender, subBending, parent);
		}

		if (!bender.hasElement(parent)) {
			return new Result(Status.MISSING_PARENT, bender, subBending, parent);
		}

		if (bender.hasElement(subBending)) {
			return new Result(Status.ALREADY_HAS, bender, subBending, parent);
		}

		bender.addElement(subBending, true);
		return new Result(Status.GRANTED, bender, subBending, parent);
	}

	public static Result revoke(class_3222 player, SubBendingType type) {
		Bender bender = Bender.getBender(player);
		Element parent = Element.getElement(type.parentElementName());
		Element subBending = Element.getElement(type.elementName());

		if (isNone(subBending)) {
			return new Result(Status.NOT_REGISTERED, bender, subBending, parent);
		}

		// Revoking never checks the parent, which is looked up only so it can be returned in the
		// Result.
		if (!bender.hasElement(subBending)) {
			return new Result(Status.NOT_PRESENT, bender, subBending, parent);
		}

		bender.removeElement(subBending, true);
		return new Result(Status.REVOKED, bender, subBending, parent);
	}

	/**
	 * Lowercases each element name with the root locale and joins them with ", ", so elements
	 * named Air and Ice give "air, ice"; an empty list gives an empty string.
	 */
	public static String describeElements(Bender bender) {
		return bender.plrData.elements.stream()
				.map(Element::getName)
				.map(name -> name.toLowerCase(Locale.ROOT))
				.collect(Collectors.joining(", "));
	}

	private static boolean isNone(Element element) {
		// An element named "None" counts as not registered; because the literal comes first, a
		// null name yields false instead of throwing.
		return "None".equals(element.getName());
	}

	public enum Status {
		GRANTED,
		REVOKED,
		ALREADY_HAS,
		NOT_PRESENT,
		MISSING_PARENT,
		NOT_REGISTERED
	}

	public record Result(Status status, Bender bender, Element subBending, Element parent) {
	}
}
