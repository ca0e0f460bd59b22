-- The cart side bar of an overseas shop page, in its plainest form. The app sends the number of
-- items in the cart as JSON ({"count":...}); a tap opens the cart through outSourcing.
sidebar = {state = nil, cart = "ifanlicoupon://m.velrono.com/app/bc/showCart"}

function setStateAndValueByJson(json)
    sidebar.state = json
end

function onCartClick()
    outSourcing:onClick("shoppingCart", sidebar.cart)
end
