package com.ralvomex.xlibs.core.work;

/**
 * The result of an IWork task: its task type and values.
 */
public interface IWorkResult {
    void OnPostResult(int taskType, Object... result);
}
