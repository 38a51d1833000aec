package lunar.bf.data.faction;

import java.io.Serializable;

public class AllianceData implements Serializable
{
	private static final long serialVersionUID = 1L;

	public Long[] faction_ids;

	// "pending" until the request is accepted
	public String status;

	// when the alliance started, in ms
	public long time;

	// hours the alliance lasts, null for no end
	public Double _period;

	public AllianceData (Long[] faction_ids, String status, long time, Double _period)
	{
		this.faction_ids = faction_ids;
		this.status = status;
		this.time = time;
		this._period = _period;
	}
}
