/*
 * Enumerates the TPMS commands, each holding the fixed byte sequence sent to the device for it.
 */
package com.jallalor.mds.sdk.tpms;

public enum TPMSCmd {
	CMD_NULL(new byte[]{
	}),
	CMD_INNER_IDLE(new byte[]{
	}),
	CMD_OUTSIDE_IDLE(new byte[]{
	}),
	CMD_READ_INFO(new byte[]{
	}),
	CMD_UPDATE(new byte[]{
	}),
	CMD_AA(new byte[]{
	}),
	CMD_RESTART(new byte[]{
	}),
	CMD_BLUETOOTH_COMMUNICATION_FORCE(new byte[]{
	}),
	CMD_START_DOWNLOAD_SDK(new byte[]{
	}),
	CMD_START_DOWNLOAD_APP(new byte[]{
	}),
	CMD_RELOAD_PROGRAM(new byte[]{
	}),
	CMD_RELOAD_PROGRAM_CHECK(new byte[]{
	}),
	CMD_CONTINUE_DOWNLOAD_SDK(new byte[]{
	}),
	CMD_CONTINUE_DOWNLOAD_APP(new byte[]{
	});

	private byte[] cmdDatas;

	private TPMSCmd(byte[] cmdDatas) {
		this.cmdDatas = cmdDatas;
	}

	/**
	 * Returns the stored array itself, so changing its bytes alters this command for every later
	 * caller.
	 */
	public byte[] getCmdDatas() {
		return cmdDatas;
	}

}
