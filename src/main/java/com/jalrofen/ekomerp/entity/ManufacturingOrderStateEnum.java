/*
 * Maps the stored state codes 1 and 2 to the constants open and closed and back again; fromId
 * scans every constant and returns null for any other code, including null.
 */
package com.jalrofen.ekomerp.entity;

import com.haulmont.chile.core.datatypes.impl.EnumClass;

import javax.annotation.Nullable;

public enum ManufacturingOrderStateEnum implements EnumClass<Integer> {

	open(1),
	closed(2);

	private Integer id;

	ManufacturingOrderStateEnum(Integer value) {
		this.id = value;
	}

	@Override
	public Integer getId() {
		return id;
	}

	@Nullable
	public static ManufacturingOrderStateEnum fromId(Integer id) {
		for (ManufacturingOrderStateEnum state : ManufacturingOrderStateEnum.values()) {
			if (state.getId().equals(id)) {
				return state;
			}
		}
		return null;
	}
}
