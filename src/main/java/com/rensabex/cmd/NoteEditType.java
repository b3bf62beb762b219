/*
 * Note edit kinds whose nonzero codes are single bits, so they combine by OR, e.g. erase | color =
 * 0x5.
 */
package com.rensabex.cmd;

public enum NoteEditType {
	kNoteEditNull(0), kNoteEditErase(1), kNoteEditCopy(2), kNoteEditColor(4),
	kNoteEditTextColor(8), kNoteEditLineWeigth(0x10), kNoteEditText(0x20), kNoteEditPicture(0x40),
	kNoteEditMode(0x100);

	private final int typeID;

	NoteEditType(int typeID ){
		this.typeID =typeID;
	}

	public int toInt(){
		return  typeID;
	}
}
