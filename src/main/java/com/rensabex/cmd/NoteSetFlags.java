/*
 * Note setting codes 1 to 4; since 3 equals 1 | 2, these are distinct codes, not bits.
 */
package com.rensabex.cmd;

public enum NoteSetFlags {
	kSetNoteText(1), kSetNoteLeader(2), kSetNoteVoice(3), kSetNotePicture(4);
	private final int flagID;
	NoteSetFlags(int flagID){
		this.flagID =flagID;
	}
	public int toInt()
	{
		return flagID;
	}
}
