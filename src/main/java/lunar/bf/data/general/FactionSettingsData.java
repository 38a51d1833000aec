/*
 * A serializable settings type with no fields besides serialVersionUID.
 */
package lunar.bf.data.general;

import java.io.Serializable;

public class FactionSettingsData implements Serializable
{
	private static final long serialVersionUID = 1L;
}
