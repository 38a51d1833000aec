package lunar.bf.events.listen;

/**
 * Why chunks were abandoned.
 */
public enum AbandonReason
{
	BANNER
}
