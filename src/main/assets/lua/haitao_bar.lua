-- The bottom bar of an overseas shop page, in its plainest form. The app sends the bar's state as
-- JSON: {"type":1} loading, {"type":2,"msg":...} failed, {"type":3,"data":{item: {...}}} the bar.
-- A tap on an item ("price", "addShoppingCart", "order", or "promotion" with its link) goes back
-- to the app through outSourcing.
bar = {state = nil}

function setStateAndValueByJson(json)
    bar.state = json
end

function onItemClick(event, data)
    outSourcing:onClick(event, data or "")
end
