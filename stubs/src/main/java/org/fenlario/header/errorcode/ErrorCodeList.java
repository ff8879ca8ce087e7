// Stand-in for the management server the plug-in runs in: the errors of several calls at once.
package org.fenlario.header.errorcode;

import java.util.ArrayList;
import java.util.List;

public class ErrorCodeList extends ErrorCode {
    private List<ErrorCode> causes = new ArrayList<>();

    public List<ErrorCode> getCauses() {
        return causes;
    }

    public void setCauses(List<ErrorCode> causes) {
        this.causes = causes;
    }

    @Override
    public String toString() {
        return String.format("ErrorCodeList%s", causes);
    }
}
