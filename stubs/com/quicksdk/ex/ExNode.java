package com.quicksdk.ex;

/** Stand-in for the channel framework's error nodes: where in the adapter an error was caught. */
public enum ExNode {
	INIT, EXIT
}
