// Stands in for the renamed sliding menu's close listener (com.slidingmenu.lib.l).
package com.slidingmenu.lib;

public interface l {
	void onClose();
}
