// Stands in for the renamed sliding menu's open listener (com.slidingmenu.lib.n).
package com.slidingmenu.lib;

public interface n {
	void onOpen();
}
