package lunar.bf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import lunar.bf.listeners.Main;
import lunar.bf.smiths.MSmith;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class StartTest extends ServerTest
{
	@Test
	void savedStateComesBackAfterARestart () throws Exception
	{
		Player steve = server.join ("Steve");
		restart ();
		assertEquals ("steve", MSmith.get (Main.bf.players, steve.getUniqueId (), 0).data.getName ());
	}
}
