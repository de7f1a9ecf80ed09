// Stand-in for MultiContactPicker's LimitColumn (com.wafflecopter.multicontactpicker, no registry serves it).
package com.wafflecopter.multicontactpicker;

public enum LimitColumn { NONE }
