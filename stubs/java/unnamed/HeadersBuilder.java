// Stand-in: a type that only a library role of CompositeHolder and MultiRoleHolder names; it does no job.
package unnamed;

import java.util.ArrayList;

public class HeadersBuilder {
    public ArrayList namesAndValues;
}
