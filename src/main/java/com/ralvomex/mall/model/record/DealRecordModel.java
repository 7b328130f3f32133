package com.ralvomex.mall.model.record;

import java.io.Serializable;

/**
 * A row of the deal records list, which shows no fields yet.
 */
public class DealRecordModel implements Serializable {
}
